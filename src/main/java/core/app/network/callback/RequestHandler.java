package core.app.network.callback;

/** Runs the version's network requests (the ad loader's); the ads are a plain stand-in, so it runs none. */
public class RequestHandler {
}
