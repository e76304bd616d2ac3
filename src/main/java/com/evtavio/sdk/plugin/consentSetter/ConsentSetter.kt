/*
 * Holds consent settings in process-wide fields; each setter overwrites the stored value, and the
 * fields keep their defaults until a setter runs.
 */
package com.evtavio.sdk.plugin.consentSetter

object ConsentSetter {
    internal var consent: Boolean = false
    internal var coppaValue: Boolean = false
    internal var consentValue: String = ""
    internal var ccpaValue: String = ""

    internal fun setGdpr(consent: Boolean, value: String) {
        // The parameter shadows the property here, so the property must be named through this.
        this.consent = consent
        consentValue = value
    }

    internal fun setCcpa(value: String) {
        ccpaValue = value
    }

    internal fun setCoppa(value: Boolean) {
        coppaValue = value
    }
}
