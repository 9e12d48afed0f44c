// Stand-in for the OTP box library's listener (in.aabhasjindal:otpview, not served by the registry).
package in.aabhasjindal.otptextview;

/**
 * Told by {@link OtpTextView} about each change and about a complete code.
 */
public interface OTPListener {

    /** Called on every change of the typed digits. */
    default void onInteractionListener() {
    }

    /** Called once the last digit of the code is typed. */
    void onOTPComplete(String otp);
}
