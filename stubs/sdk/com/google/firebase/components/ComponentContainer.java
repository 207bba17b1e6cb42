// Stand-in for firebase-components (not served): the container a factory is given (no member is called).
package com.google.firebase.components;

public interface ComponentContainer {
}
