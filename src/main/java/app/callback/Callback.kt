/*
 * Declares start, message and finish notifications; a message may be null.
 */
package app.callback

interface Callback {
    fun onMessage(message : String?)
    fun onFinish()
    fun onStart()
}
