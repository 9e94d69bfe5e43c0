/*
 * Saves one file through MediaStoreHelper, using the same steps as the batch path: an optional
 * existence check, a MIME lookup from the extension, URI creation, the write and then
 * MimeTypeUtil.copy. Each early return builds its own map and calls the callback once. Unlike the
 * batch path, nothing here catches exceptions, so a throwing helper call reaches the caller and no
 * result is sent.
 */
package app.media

import callback.ResultCallback
import files.FileUtil
import util.MimeTypeUtil
import java.io.File
import java.util.HashMap

internal class SaveSingleFile(
    private val helper: MediaStoreHelper,
    private val callback: ResultCallback,
    private val fileName: String,
    private val relativePath: String,
    private val filePath: String,
    private val skipIfExists: Boolean
    )
{
    suspend operator fun invoke() {
        // Check if file already exists (if skipIfExists is true)
        if (skipIfExists && helper.exists(fileName, relativePath)) {
            // Skipping an existing file reports success without writing anything.
            val resultMap = HashMap<String, Any?>()
            resultMap["isSuccess"] = true
            resultMap["errorMessage"] = null
            callback.onResult(resultMap)
            return
        }

        val file = File(filePath)
        val ext: String = FileUtil.getExtension(file)
        val mimeType = MimeTypeUtil.getMimeType(ext)

        // An empty MIME string is rejected the same way as a null one, before any URI is created.
        if (mimeType == null || mimeType.isEmpty()) {
            val resultMap = HashMap<String, Any?>()
            resultMap["isSuccess"] = false
            resultMap["errorMessage"] = "Unsupported file type"
            callback.onResult(resultMap)
            return
        }

        val uri = helper.createUri(ext, relativePath, fileName)
        // No file is written when the helper cannot create a URI.
        if (uri == null) {
            val resultMap = HashMap<String, Any?>()
            resultMap["isSuccess"] = false
            resultMap["errorMessage"] = "Couldn't create the file URI"
            callback.onResult(resultMap)
            return
        }

        // Only the write result decides isSuccess; as in the batch path, MimeTypeUtil.copy runs
        // only after a successful write.
        val isSuccess = helper.writeFile(file, uri)

        val context = helper.context
        if (isSuccess) MimeTypeUtil.copy(context, uri, mimeType)

        val resultMap = HashMap<String, Any?>()
        resultMap["isSuccess"] = isSuccess
        // errorMessage is null exactly when the save succeeded, matching the other result maps.
        resultMap["errorMessage"] = if (isSuccess) null else "Couldn't save the file"
        callback.onResult(resultMap)
    }

}
