package com.nortenix.stub.backend

/** Test helper beside the back-end stand-in: a user's chat account and number, as sign-up made them. */
object ChatStand {

    /** [id]'s chat password, which its app gets at sign-in. */
    fun chatPassword(id: String): String = PayStand.store().let { synchronized(it) { it.byNortenixId(id).chatPassword } }

    /** [id]'s mobile number, as sign-up took it. */
    fun mobile(id: String): String = PayStand.store().let { synchronized(it) { it.byNortenixId(id).mobile } }
}
