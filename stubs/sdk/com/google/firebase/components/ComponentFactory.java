// Stand-in for firebase-components (not served): a component's factory.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
