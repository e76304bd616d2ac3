/*
 * Caller's language; EvtavioInstance.init picks the session call by it.
 */
package com.evtavio.sdk.enums

enum class LanguageType{
    KOTLIN,
    JAVA,
}
