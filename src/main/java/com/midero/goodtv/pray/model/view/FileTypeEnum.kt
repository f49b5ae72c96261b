/*
 * Maps file extensions to MIME type strings and sorts each type into image, video or generic file.
 * Both from overloads upper-case the extension, match it against the constant names, and fall back
 * to NONE for anything unknown.
 */
package com.midero.goodtv.pray.model.view

import java.io.File

enum class FileTypeEnum(val value: String) {

    /**
     * NONE is the fallback for unknown extensions, and isFile counts it as a file, as it does
     * every type that is neither image nor video.
     */
    NONE(""),
    JSON("application/json"),
    JPG("image/jpeg"),
    PNG("image/png"),
    HEIC("image/heic"),
    MP4("video/mp4"),
    PDF("application/pdf"),
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("application/vnd.ms-excel"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    PPT("application/vnd.ms-powerpoint"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    TXT("text/plain");

    fun isFile(): Boolean = !isVideo() && !isImage()

    fun isImage(): Boolean = this == JPG || this == PNG || this == HEIC

    fun isVideo(): Boolean = this == MP4

    companion object {
        /**
         * Takes the text after the last dot, or empty text when there is no dot, so "scan.tar.pdf"
         * gives PDF and "README" gives NONE. Unlike the String overload, "JPEG" maps to NONE here.
         */
        fun from(file: File): FileTypeEnum = file.name.substringAfterLast('.', "").uppercase().let { ext ->
            when (ext) {
                JSON.name -> JSON
                JPG.name -> JPG
                PNG.name -> PNG
                HEIC.name -> HEIC
                MP4.name -> MP4
                PDF.name -> PDF
                DOC.name -> DOC
                DOCX.name -> DOCX
                XLS.name -> XLS
                XLSX.name -> XLSX
                PPT.name -> PPT
                PPTX.name -> PPTX
                TXT.name -> TXT
                else -> NONE
            }
        }

        /**
         * Expects a bare extension without the dot: "jpeg" and "JPG" both give JPG, while ".jpg"
         * gives NONE.
         */
        fun from(fileExt: String): FileTypeEnum = fileExt.uppercase().let { ext ->
            when (ext) {
                JSON.name -> JSON
                JPG.name, "JPEG" -> JPG
                PNG.name -> PNG
                HEIC.name -> HEIC
                MP4.name -> MP4
                PDF.name -> PDF
                DOC.name -> DOC
                DOCX.name -> DOCX
                XLS.name -> XLS
                XLSX.name -> XLSX
                PPT.name -> PPT
                PPTX.name -> PPTX
                TXT.name -> TXT
                else -> NONE
            }
        }
    }
}
