package com.meldetra.huinongbao.server.stub;

/**
 * Part of the stand-in for the app's backend (stubs/server): one endpoint. It returns the envelope's
 * data (null is fine) or throws {@link Fail} for a non-zero errorCode.
 */
public interface Endpoint {
    Object handle(Call call) throws Fail;
}
