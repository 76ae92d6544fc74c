/*
 * Builds ExoPlayer media sources, players and a download manager over two on-disk caches under the
 * app's files directory. The audio source, video source and download manager paths each call
 * initCaches first. That method creates each cache once and keeps it in a field for the life of
 * the instance. Network URLs are read through a cache-backed HTTP factory, so fetched bytes land
 * in the matching cache. Other paths use a default factory with no caching. Clipped audio wraps a
 * plain audio source and skips a fixed lead-in, and the download manager writes into the same
 * audio cache that network audio sources use.
 */
package com.beldelor.hellobelly.exo_player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import timber.log.Timber
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ExoPlayerManager {

    companion object {
        /**
         * Lead-in skipped at the start of every clipped audio source: 150 ms becomes 150,000 µs.
         */
        private val startOffsetMicros = TimeUnit.MILLISECONDS.toMicros(150)
    }

    /**
     * Null until the first source or download manager request; after that the same cache is
     * reused.
     */
    private var videoCache: Cache? = null
    private var audioCache: Cache? = null
    private var downloadManager: DownloadManager? = null

    /**
     * A cache field that is already set is kept, so repeated calls only build a fresh database
     * provider.
     */
    private fun initCaches(context: Context) {
        val databaseProvider = ExoDatabaseProvider(context)
        if (videoCache == null) {
            val location = File("${context.filesDir.path}/belly_files/video")
            if (!location.exists()) {
                location.mkdirs()
            }
            // Capped at 100 MiB (104,857,600 bytes); once content exceeds that, the least recently
            // used spans are evicted.
            videoCache = SimpleCache(
                location,
                LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                databaseProvider
            )
        }
        if (audioCache == null) {
            val location = File("${context.filesDir.path}/belly_files/audio")
            if (!location.exists()) {
                location.mkdirs()
            }
            // Never evicts, so this cache grows with every streamed or downloaded audio file.
            audioCache = SimpleCache(
                location,
                NoOpCacheEvictor(),
                databaseProvider
            )
        }
    }

    fun createAudioSource(context: Context, audioUrl: String, handler: Handler, listener: MediaSourceEventListener?): ProgressiveMediaSource {
        initCaches(context)
        // initCaches has just set this field, so the assertion only fails if building the cache
        // threw.
        val cache = this.audioCache!!
        val dataSourceFactory = createDataSourceFactory(context, audioUrl, cache)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(audioUrl))
            .apply { listener?.let { addEventListener(handler, it) } }
    }

    fun createClippedAudioSource(context: Context, audioUrl: String, handler: Handler, listener: MediaSourceEventListener?, trimDurationMillis: Long?): ClippingMediaSource {
        val audioSource = createAudioSource(context, audioUrl, handler, listener)
        val startPositionUs = startOffsetMicros
        val durationMicro = TimeUnit.MILLISECONDS.toMicros(trimDurationMillis ?: 150L)
        // Clip end is the trim length minus the skipped lead-in. For example, 2000 ms gives
        // 2,000,000 − 150,000 = 1,850,000 µs. A null trim plays to the end of the source.
        val endPositionUs = if (trimDurationMillis == null) C.TIME_END_OF_SOURCE else durationMicro - startPositionUs
        // Flags: no initial discontinuity, dynamic clipping updates allowed, and positions
        // measured relative to the source's default position.
        return ClippingMediaSource(audioSource, startPositionUs, endPositionUs, false, true, true)
    }

    fun createPlayer(context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    fun createVideoSource(context: Context, path: String, handler: Handler, listener: MediaSourceEventListener): ProgressiveMediaSource? {
        initCaches(context)
        // Returns null here rather than throwing when no video cache exists.
        val cache = this.videoCache ?: return null
        var uri: Uri = Uri.parse(path)
        val userAgent = Util.getUserAgent(context, context.packageName)
        var dataSourceFactory: DataSource.Factory? = null
        when {
            // Only http and https URLs take this branch; their bytes are stored in the video cache
            // as they stream.
            URLUtil.isNetworkUrl(path) -> {
                if (Timber.treeCount() > 0) Timber.d("#player source: network")
                val defaultDataSourceFactory =
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                dataSourceFactory = CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            }
            else -> {
                if (Timber.treeCount() > 0) Timber.d("#player source: default")
                // Local files are exposed through the FileProvider; bundled assets are read directly
                if (!path.contains("android_asset", true))
                    // getUriForFile throws if the file lies outside the roots that this
                    // authority's provider exposes.
                    uri = FileProvider.getUriForFile(context, "com.beldelor.hellobelly.provider", File(path))
                dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
            }
        }

        // Both when branches assign dataSourceFactory, so it is never null when it reaches the
        // factory.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            .apply {
                addEventListener(handler, listener)
            }
    }

    /**
     * Synchronized so concurrent first calls create only one manager.
     */
    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        if (downloadManager == null) {
            initCaches(context)
            val databaseProvider = ExoDatabaseProvider(context)
            val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, context.packageName))
            // The executor runs each submitted task inline on the submitting thread.
            downloadManager = DownloadManager(context, databaseProvider, audioCache!!, dataSourceFactory, Executor(Runnable::run))
        }
        // Applied on every call, not just at creation, so at most three downloads run at once.
        downloadManager?.setMaxParallelDownloads(3)
        return downloadManager as DownloadManager
    }

    /**
     * Uses the same routing as createVideoSource, but with the caller's cache and no FileProvider
     * rewrite for local paths.
     */
    private fun createDataSourceFactory(context: Context, audioPath: String, cache: Cache): DataSource.Factory {
        val userAgent = Util.getUserAgent(context, context.packageName)
        return when {
            URLUtil.isNetworkUrl(audioPath) -> {
                val defaultDataSourceFactory =
                    DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, context.packageName))
                CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            }
            else -> DefaultDataSourceFactory(context, userAgent)
        }
    }
}
