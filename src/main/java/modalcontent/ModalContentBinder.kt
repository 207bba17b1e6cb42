package modalcontent

import databinding.LoginModalBinding

/** Fills a modal's view (written from its caller, the shorts feed's login prompt); dismiss closes the modal. */
interface ModalContentBinder {
    fun bind(binding: LoginModalBinding, dismiss: () -> Unit)
}
