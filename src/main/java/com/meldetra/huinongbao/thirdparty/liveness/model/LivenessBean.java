/*
 * Serializable holder whose public fields carry the check service's answer; toString prints all
 * four fields on one line, including the score.
 */
package com.meldetra.huinongbao.thirdparty.liveness.model;

import java.io.Serializable;

/** Answer of the real-person check: code 1000 means passed. */
public class LivenessBean implements Serializable {
    public String code;
    public String message;
    public String request_id;
    public double verification_score;

    @Override
    public String toString() {
        return "LivenessBean{code='" + code + "', message='" + message + "', request_id='" + request_id
                + "', verification_score=" + verification_score + '}';
    }
}
