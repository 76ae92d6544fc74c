/*
 * Checks that AmrExtractorsFactory yields exactly one extractor, an AmrExtractor, and that this
 * extractor tells AMR input from other bytes.
 */
package app.media.extractor

import android.net.Uri
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.upstream.DataReader
import java.io.ByteArrayInputStream
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmrExtractorsFactoryTest {

    @Test
    fun makesOnlyAnAmrExtractor() {
        // single() throws unless the factory makes exactly one extractor for this Uri and empty
        // response headers.
        val extractor = AmrExtractorsFactory.instance.createExtractors(Uri.parse("file:///a.amr"), emptyMap<String, List<String>>()).single()
        assertTrue(extractor is AmrExtractor)
        // The header "#!AMR\n" plus 32 zero bytes is accepted, while 38 zero bytes of the same
        // length are rejected, so only the header makes the difference.
        assertTrue(extractor.sniff(input("#!AMR\n".toByteArray() + ByteArray(32))))
        assertFalse(AmrExtractorsFactory.instance.createExtractors().single().sniff(input(ByteArray(38))))
    }

    private fun input(bytes: ByteArray): DefaultExtractorInput {
        val stream = ByteArrayInputStream(bytes)
        return DefaultExtractorInput(DataReader { buffer, offset, length -> stream.read(buffer, offset, length) }, 0, bytes.size.toLong())
    }
}
