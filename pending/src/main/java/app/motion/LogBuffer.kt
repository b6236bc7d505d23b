package app.motion

import android.util.Log
import digest.DataSource
import eventlog.EventLogger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.logging.Level

/**
 * Holds one of three kinds of data: a log tag, a byte buffer exposed as a [DataSource],
 * or a matrix made of [Vector] rows.
 */
class LogBuffer : DataSource, EventLogger {
    /**
     * Holds a String, a ByteBuffer or an Array of Vector, depending on the constructor; calling a
     * member meant for another kind throws ClassCastException.
     */
    val data: Any

    /**
     * Logger that prints to the Android log under the tag `EventBus`.
     */
    constructor() {
        data = "EventBus"
    }

    /**
     * Exposes a slice of [buffer] through the [DataSource] interface,
     * e.g. for [java.security.MessageDigest] calculation.
     */
    constructor(buffer: ByteBuffer) {
        // The slice starts at the buffer's current position, so later offsets in feedDigests count
        // from there.
        data = buffer.slice()
    }

    /**
     * @param level The level of the message.
     * @param message The message you would like logged.
     */
    override fun log(
        level: Level, message:String
    ) {
        // Level.OFF is the highest level value, so without this check it would be logged as ERROR.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), data as String, message)
        }

    }

    override fun log(level: Level, message: String, throwable: Throwable) {

        if (level != Level.OFF) {
            Log.println(
                toAndroidPriority(level),
                data as String,
                "$message\n${Log.getStackTraceString(
                    throwable)}" )
        }

    }

    /**
     * Examples: FINER (400) gives VERBOSE, FINE (500) and CONFIG (700) give DEBUG, INFO gives
     * INFO, WARNING gives WARN, SEVERE and above give ERROR.
     */
    fun toAndroidPriority(level: Level): Int {
       val level = level.intValue()
        return if (level < Level.INFO.intValue()) {
            if (level < Level.FINE.intValue()) {
                Log.VERBOSE
            } else {
                Log.DEBUG
            }
        } else {
            if (level < Level.WARNING.intValue()) {
                Log.INFO
            } else if (level < Level.SEVERE.intValue()) {
                Log.WARN
            } else {
                Log.ERROR
            }
        }
    }

    override fun size(): Long {
        // Capacity of the slice, which is the bytes remaining in the source buffer at
        // construction.
        return (data as ByteBuffer).capacity().toLong()
    }

    /**
     * Matrix of [size] rows, each a [Vector] of [rowSize] values.
     */
    constructor( size: Int, rowSize:Int) {
        data = Array(size) { Vector(rowSize) }
    }

    override fun feedDigests(digests: Array<MessageDigest>, offset: Long, length: Int) {

        // Locked because position and limit change the shared buffer; the returned slice has its
        // own position and limit.
        val buffer: ByteBuffer = synchronized(data)
        {
            (data as ByteBuffer).clear()
            (data as ByteBuffer).position(offset.toInt())
            (data as ByteBuffer).limit(offset.toInt() + length)
            (data as ByteBuffer).slice()
        }

        for (messageDigest in digests) {
            // Each update consumes the slice, so it is rewound for every digest.
            buffer.position(0)
            messageDigest.update(buffer)

        }

    }

    fun setValue(row: Int, column: Int, value: Float) {
        (   (data as Array<Any>)[row] as Vector).values[column] = value
    }

    fun getValue(row: Int, column: Int): Float {
       return ((data as Array<Any>)[row] as Vector).valueAt(column)
    }

    fun getRow(row: Int): Vector {
        return (data as Array<Vector>)[row]
    }
}
