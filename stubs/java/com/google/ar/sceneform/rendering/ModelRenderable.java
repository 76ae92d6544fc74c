// Stand-in for Google Sceneform (com.google.ar.sceneform), which the registry does not serve: it
// renders through a GPU and ARCore camera frames, which this host lacks. It keeps the scene graph
// (nodes, parents, positions, listeners) without drawing it.
package com.google.ar.sceneform.rendering;

import android.content.Context;

import com.google.ar.sceneform.assets.RenderableSource;

import java.io.File;
import java.util.concurrent.CompletableFuture;

/** A model read from a glTF/GLB source; with no renderer it only checks that the source is there. */
public class ModelRenderable extends Renderable {
    private final RenderableSource source;

    private ModelRenderable(RenderableSource source) { this.source = source; }

    public RenderableSource getSource() { return source; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Context context;
        private RenderableSource source;

        public Builder setSource(Context context, RenderableSource source) {
            this.context = context;
            this.source = source;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            if (source == null || source.getSourceUri() == null) {
                future.completeExceptionally(new IllegalStateException("ModelRenderable has no source"));
                return future;
            }
            String path = source.getSourceUri().getPath();
            if ("file".equals(source.getSourceUri().getScheme()) && path != null && !new File(path).exists()) {
                future.completeExceptionally(new IllegalArgumentException("Model file not found: " + path));
                return future;
            }
            future.complete(new ModelRenderable(source));
            return future;
        }
    }
}
