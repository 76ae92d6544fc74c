/*
 * Supplies ExoPlayer with AMR extractors only, through one shared instance; the private
 * constructor keeps other instances from being made outside the class.
 */
package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

public final class AmrExtractorsFactory implements ExtractorsFactory {

	public static final AmrExtractorsFactory instance = new AmrExtractorsFactory();
	private AmrExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        return AmrExtractor.FACTORY.createExtractors();
    }

    @Override
	public Extractor[] createExtractors(Uri uri, Map map) {
		// The interface default ignores the Uri and response headers and returns the no-argument
		// overload's AMR extractors.
		return ExtractorsFactory.super.createExtractors(uri, map);
	}

}
