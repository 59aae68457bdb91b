package com.meldetra.huinongbao.core.event;

/**
 * A cash withdrawal was submitted successfully.
 */
public class CashWithdrawalSuccessEvent {
}
