package listeners

/** The listener VerificationCodeView.setListener takes. */
interface OnTextListener
