/*
 * Holds the details of one call (type, account, channel, state, mute flag and reason), with
 * integer code constants used to fill them.
 */
package com.meldetra.huinongbao.chat.listener;

public class CallParams {
	public interface CallEventCodes{
		int CODE_ACQUIRE = 0;
		int CODE_DIAL = 1;
		int CODE_AGREE = 2;
		int CODE_REJECT = 3;
	}
	
	public interface CallModeCodes{
		int MODE_QUIET = 0;
		int MODE_RING = 1;
		int MODE_SILENCE = 2;
	}
	
	public int callType;
	public String accountId;
	public int state;
	public boolean muted;
	public int reason;
	public String channelName;

	/**
	 * The first argument is stored in callType. state starts at 0 from CallModeCodes, and reason
	 * starts at 0 from CallEventCodes.
	 */
	public CallParams(int state, String msgAccount, String channelName) {
		this.callType = state;
		this.accountId = msgAccount;
		this.channelName = channelName;
		this.state = CallModeCodes.MODE_QUIET;
		this.muted = false;
		this.reason = CallEventCodes.CODE_ACQUIRE;
	}

	/**
	 * Sets callType to 2. state, muted, reason and channelName keep their Java defaults (0, false,
	 * 0, null).
	 */
	public CallParams(String msgAccount) {
		accountId = msgAccount;
		callType = CallModeCodes.MODE_SILENCE;
	}
}
