// Stands in for FireCoil (not served): a Coil image loader that also loads Firebase Storage
// references, read from the Storage stand-in.
package io.github.rosariopfernandes.firecoil

import android.content.Context
import android.widget.ImageView
import coil.ImageLoader
import coil.ImageLoaderBuilder
import coil.bitmappool.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.LoadRequestBuilder
import coil.request.RequestDisposable
import coil.size.Size
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await
import okio.Buffer

object FireCoil {

    private var loader: ImageLoader? = null

    /** One loader for the app, built on first use like Coil's own. */
    @Synchronized
    fun loader(context: Context): ImageLoader = loader ?: ImageLoaderBuilder(context.applicationContext)
        .componentRegistry { add(StorageReferenceFetcher) }
        .build()
        .also { loader = it }

    private object StorageReferenceFetcher : Fetcher<StorageReference> {

        private const val MAX_SIZE = 10L * 1024 * 1024

        override fun handles(data: StorageReference) = true

        override fun key(data: StorageReference) = data.path

        override suspend fun fetch(pool: BitmapPool, data: StorageReference, size: Size, options: Options): FetchResult =
            SourceResult(Buffer().write(data.getBytes(MAX_SIZE).await()), null, DataSource.NETWORK)
    }
}

fun ImageView.load(reference: StorageReference): RequestDisposable =
    FireCoil.loader(context).execute(LoadRequestBuilder(context).data(reference).target(this).build())
