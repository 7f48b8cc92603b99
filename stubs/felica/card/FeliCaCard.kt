// Card stand-in (a device): an in-memory FeliCa card behind an android.nfc.Tag with the NfcF
// technology. Its tag service answers Polling (0x00) for system code 0x8008 and Read Without
// Encryption (0x06) of service 0x0117 from [blocks]; a block past the last answers status 01 A8.
// The tests, and anyone trying the app here, tap a card through [tap].
package felica.card

import android.content.Intent
import android.nfc.INfcTag
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.NfcF
import android.nfc.tech.TagTechnology
import android.os.Bundle
import java.lang.reflect.Proxy

class FeliCaCard(val idm: ByteArray, val blocks: MutableList<ByteArray> = mutableListOf()) {
    private val pmm = ByteArray(8)

    /** The tag as Android discovers it, its service answering from this card. */
    val tag: Tag
        get() {
            val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
                when (method.name) {
                    "transceive" -> answer(args[1] as ByteArray)
                        ?.let { TransceiveResult(TransceiveResult.RESULT_SUCCESS, it) }
                        ?: TransceiveResult(TransceiveResult.RESULT_FAILURE, null)
                    "isTagUpToDate", "isPresent" -> true
                    "getMaxTransceiveLength" -> 255
                    else -> when (method.returnType) {
                        Int::class.javaPrimitiveType -> 0
                        Boolean::class.javaPrimitiveType -> false
                        else -> null
                    }
                }
            } as INfcTag
            val extras = Bundle()
            extras.putByteArray(NfcF.EXTRA_SC, byteArrayOf(0x80.toByte(), 0x08))
            extras.putByteArray(NfcF.EXTRA_PMM, pmm)
            // Robolectric's NfcF.connect() only sets a flag, so the tag comes connected to NfcF, as
            // the real connect() would leave it.
            return Tag(idm, intArrayOf(TagTechnology.NFC_F), arrayOf(extras), 1, 0, service)
                .also { it.setConnectedTechnology(TagTechnology.NFC_F) }
        }

    /** A tap as Android delivers it: ACTION_TECH_DISCOVERED with the tag and its ID. */
    fun tap(): Intent = Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_TAG, tag)
        .putExtra(NfcAdapter.EXTRA_ID, idm)

    /** The card's response to one command frame, or null when it gives none. */
    private fun answer(frame: ByteArray): ByteArray? = when (frame[1].toInt()) {
        0x00 -> {
            val systemCode = ((frame[2].toInt() and 0xff) shl 8) or (frame[3].toInt() and 0xff)
            if (systemCode == 0x8008 || systemCode == 0xffff) respond(0x01, idm + pmm) else null
        }
        0x06 -> {
            val service = (frame[11].toInt() and 0xff) or ((frame[12].toInt() and 0xff) shl 8)
            val address = frame[15].toInt() and 0xff
            if (!frame.copyOfRange(2, 10).contentEquals(idm)) null
            else if (service == 0x0117 && address < blocks.size) respond(0x07, idm + byteArrayOf(0, 0, 1) + blocks[address])
            else respond(0x07, idm + byteArrayOf(0x01, 0xA8.toByte()))
        }
        else -> null
    }

    private fun respond(code: Int, body: ByteArray): ByteArray = byteArrayOf((body.size + 2).toByte(), code.toByte()) + body

    companion object {
        /** A block as MainActivity reads it: bytes 0 to 3 and bytes 14 to 15, big-endian. */
        fun block(first: Int, last: Int): ByteArray = ByteArray(16).also {
            for (i in 0..3) it[i] = (first shr (8 * (3 - i))).toByte()
            it[14] = (last shr 8).toByte()
            it[15] = last.toByte()
        }
    }
}
