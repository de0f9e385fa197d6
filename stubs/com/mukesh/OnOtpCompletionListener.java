// Stand-in for the OTP view's completion listener (com.mukesh, not served by the registry).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
