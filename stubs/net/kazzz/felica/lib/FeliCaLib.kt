// Stand-in for the outside FeliCa library (net.kazzz.felica), which no registry here serves: only
// the members that MainActivity calls, written from its calls.
package net.kazzz.felica.lib

object FeliCaLib {
    /** A card's 8-byte manufacture ID. */
    class IDm(val bytes: ByteArray) {
        /** The IDm as upper-case hex, e.g. "0123456789ABCDEF". */
        val idmString: String get() = bytes.joinToString("") { "%02X".format(it) }
    }

    /** A 16-bit service code, sent little-endian in commands. */
    class ServiceCode(val code: Int) {
        val bytes: ByteArray get() = byteArrayOf(code.toByte(), (code shr 8).toByte())
    }
}
