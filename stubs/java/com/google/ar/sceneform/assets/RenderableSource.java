// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform.assets;

import android.content.Context;
import android.net.Uri;

public class RenderableSource {
    public enum SourceType { GLTF2, GLB }

    public enum RecenterMode { NONE, CENTER, ROOT }

    private final Uri sourceUri;
    private final SourceType sourceType;
    private final float scale;
    private final RecenterMode recenterMode;

    private RenderableSource(Builder builder) {
        sourceUri = builder.sourceUri;
        sourceType = builder.sourceType;
        scale = builder.scale;
        recenterMode = builder.recenterMode;
    }

    public Uri getSourceUri() { return sourceUri; }
    public SourceType getSourceType() { return sourceType; }
    public float getScale() { return scale; }
    public RecenterMode getRecenterMode() { return recenterMode; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Uri sourceUri;
        private SourceType sourceType;
        private float scale = 1f;
        private RecenterMode recenterMode = RecenterMode.NONE;

        public Builder setSource(Context context, Uri sourceUri, SourceType sourceType) {
            this.sourceUri = sourceUri;
            this.sourceType = sourceType;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setRecenterMode(RecenterMode recenterMode) {
            this.recenterMode = recenterMode;
            return this;
        }

        public RenderableSource build() { return new RenderableSource(this); }
    }
}
