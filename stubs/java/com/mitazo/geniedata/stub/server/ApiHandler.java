/*
 * Stand-in for the app's own API server (not available): one endpoint of the stub server.
 */
package com.mitazo.geniedata.stub.server;

/**
 * Answers one ApiService path. The result is turned into the response by StubServer:
 * for an {@code Observable<String>} endpoint it becomes the encrypted {@code data} of a BaseResult
 * (so it should be a String, or null for no data); for a bean endpoint it is the bean's JSON
 * (a JsonElement, Map, List or anything Gson writes). Throw {@link ApiError} for error codes.
 */
public interface ApiHandler {
    Object handle(ApiCall call);
}
