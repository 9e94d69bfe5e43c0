/*
 * Saves a batch of files, each described by a string map, through MediaStoreHelper and reports one
 * combined result to the callback. Every entry goes through the same steps as the single-file
 * path: an optional existence check, a MIME lookup from the extension, URI creation, the write and
 * then MimeTypeUtil.copy. A failure at any step is counted with a message and the loop moves on to
 * the next entry.
 */
package app.media

import callback.ResultCallback
import files.FileUtil
import util.MimeTypeUtil
import android.os.Environment
import java.io.File
import java.util.HashMap

internal class SaveMultipleFiles(
    private val helper: MediaStoreHelper,
    private val callback: ResultCallback,
    private val files: List<Map<String, String>>,
    private val skipIfExists: Boolean
) {
    suspend operator fun invoke() {
        var successCount = 0
        var failureCount = 0
        val errors = mutableListOf<String>()

        for (fileInfo in files) {
            // Entries missing filePath or fileName are skipped silently and counted as neither
            // success nor failure, so a list of only such entries reports success.
            val filePath = fileInfo["filePath"] ?: continue
            val fileName = fileInfo["fileName"] ?: continue
            // A missing relativePath falls back to the public Downloads directory name.
            val relativePath = fileInfo["relativePath"] ?: Environment.DIRECTORY_DOWNLOADS

            try {
                // Check if file already exists (if skipIfExists is true)
                if (skipIfExists && helper.exists(fileName, relativePath)) {
                    // An existing file counts as a success without being written again.
                    successCount++
                    continue
                }

                val file = File(filePath)
                val ext = FileUtil.getExtension(file)
                val mimeType = MimeTypeUtil.getMimeType(ext)

                // An empty MIME string is treated the same as no MIME type.
                if (mimeType.isNullOrEmpty()) {
                    failureCount++
                    errors.add("$fileName: Unsupported file type")
                    continue
                }

                val uri = helper.createUri(ext, relativePath, fileName)
                if (uri == null) {
                    failureCount++
                    errors.add("$fileName: Failed to create file URI")
                    continue
                }

                val success = helper.writeFile(file, uri)
                if (success) {
                    MimeTypeUtil.copy(helper.context, uri, mimeType)
                    successCount++
                } else {
                    failureCount++
                    errors.add("$fileName: Failed to save file")
                }
            } catch (e: Exception) {
                // One entry's exception never stops the batch; a null exception message is
                // recorded as "name: null".
                failureCount++
                errors.add("$fileName: ${e.message}")
            }
        }

        val resultMap = HashMap<String, Any?>()
        // No failures, including an empty list, means success with a null errorMessage.
        if (failureCount == 0) {
            resultMap["isSuccess"] = true
            resultMap["errorMessage"] = null
        } else {
            val errorMessage =
                "Saved $successCount files, failed $failureCount files. Errors: ${errors.joinToString("; ")}"
            // Partial success stays true: 3 saved and 1 failed gives isSuccess true and "Saved 3
            // files, failed 1 files. Errors: …", while 0 saved gives false.
            resultMap["isSuccess"] = successCount > 0
            resultMap["errorMessage"] = errorMessage
        }
        callback.onResult(resultMap)
    }
}
