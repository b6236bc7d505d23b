/*
 * Unpacks the app's single .zst asset with GZMZstd into files/bundle and checks that its en folder
 * holds a manifest of schema 8 whose listed files all exist. A second test decompresses the same
 * asset to a plain tar without extracting it and checks the tar header and the failure case.
 */
package com.prinelio.client.data.repository

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prinelio.client.data.model.cm.manifest.CMManifest
import com.prinelio.util.GZMZstd
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The bundle that build/android.sh packs into the assets is read through GZMZstd the way
 * ManifestRepository.loadManifestFromBundle does, and holds the manifest with every file it names.
 */
@RunWith(RobolectricTestRunner::class)
class BundledDataTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun bundledAssetUnpacksToTheManifestAndItsFiles() {
        val bundleDir = File(context.filesDir, "bundle")
        // Clears any earlier extraction so the checks see only this run's output.
        bundleDir.deleteRecursively()
        val assets = context.assets
        // The file is looked up by its .zst suffix and then its exact name is asserted, so a
        // bundle under another name fails here.
        val bundledData = assets.list("data")?.find { it.endsWith(".zst") }
        assertEquals("bundle.tar.zst", bundledData)

        GZMZstd().decompressAndExtractAsset(assets, "data/$bundledData", bundleDir.path)

        val languageDir = File(bundleDir, "en")
        val manifest = jacksonObjectMapper().readValue(File(languageDir, "manifest.json"), CMManifest::class.java)
        assertEquals(8, manifest.schemaVersion)
        // getFileList("en") names the files the manifest expects. Each must exist as a regular
        // file in the same folder, and the assertion message is the missing name.
        val names = manifest.getFileList("en").map { it.name }
        assertTrue(names.containsAll(listOf("places.json", "config.json", "colors.json", "dashboard.json", "physicians.json")))
        names.forEach { assertTrue(it, File(languageDir, it).isFile) }
    }

    @Test
    fun singleFileDecompressKeepsTheBytes() {
        val dir = File(context.filesDir, "zst").apply { deleteRecursively(); mkdirs() }
        val zst = File(dir, "bundle.tar.zst")
        // decompress takes a file path, so the asset stream is first copied to a real file.
        context.assets.open("data/bundle.tar.zst").use { input -> zst.outputStream().use { input.copyTo(it) } }

        assertTrue(GZMZstd().decompress(zst.path, dir.path, "bundle.tar"))

        val tar = File(dir, "bundle.tar").readBytes()
        // ustar magic at offset 257 of the first header, whose name is the language folder
        assertEquals("ustar", String(tar, 257, 5))
        assertTrue(String(tar, 0, 3).startsWith("en"))
        // A source that does not exist makes decompress return false and leave no output file
        // under the name given as its third argument.
        assertTrue(!GZMZstd().decompress(File(dir, "missing.zst").path, dir.path, "missing"))
        assertTrue(!File(dir, "missing").exists())
    }
}
