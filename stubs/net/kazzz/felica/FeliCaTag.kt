// Stand-in for the outside FeliCa library (net.kazzz.felica), which no registry here serves: only
// the members that MainActivity calls. It sends the real FeliCa Polling (0x00) and Read Without
// Encryption (0x06) commands over android.nfc.tech.NfcF and parses their responses.
package net.kazzz.felica

import android.nfc.Tag
import android.nfc.tech.NfcF
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.IOException
import net.kazzz.felica.lib.FeliCaLib

class FeliCaTag(tag: Parcelable) {
    private val nfcF: NfcF = NfcF.get(tag as Tag)
    private var idm: FeliCaLib.IDm? = null

    /** The response to one block read: status flag 1 and, when it is 0, the 16-byte block. */
    class ReadResponse(val statusFlag1: Int, val blockData: ByteArray)

    /** Polls for [systemCode]; returns the answering card's IDm, or null when no card answers. */
    fun pollingAndGetIDm(systemCode: Int): FeliCaLib.IDm? {
        // Polling: system code (big-endian), request code 0 (none), time slot 0.
        val response = send(0x00, byteArrayOf((systemCode shr 8).toByte(), systemCode.toByte(), 0, 0))
        if (response == null || response.size < 18 || response[1] != 0x01.toByte()) return null
        return FeliCaLib.IDm(response.copyOfRange(2, 10)).also { idm = it }
    }

    /**
     * Reads the block at [blockAddress] of [serviceCode] from the polled card; null when the card
     * gives no valid response.
     */
    fun readWithoutEncryption(serviceCode: FeliCaLib.ServiceCode, blockAddress: Byte): ReadResponse? {
        val idm = idm ?: return null
        // One service, one 2-byte block list element (0x80: 2-byte form, service list order 0).
        val params = idm.bytes + byteArrayOf(1) + serviceCode.bytes + byteArrayOf(1, 0x80.toByte(), blockAddress)
        val response = send(0x06, params)
        if (response == null || response.size < 12 || response[1] != 0x07.toByte()) return null
        val status1 = response[10].toInt() and 0xff
        val data = if (status1 == 0 && response.size >= 29) response.copyOfRange(13, 29) else ByteArray(0)
        return ReadResponse(status1, data)
    }

    /** Sends one command (length byte, command code, parameters); null when the card doesn't answer. */
    private fun send(command: Int, params: ByteArray): ByteArray? {
        val frame = ByteArrayOutputStream()
        frame.write(params.size + 2)
        frame.write(command)
        frame.write(params)
        return try {
            if (!nfcF.isConnected) nfcF.connect()
            nfcF.transceive(frame.toByteArray())
        } catch (e: IOException) {
            null
        }
    }
}
