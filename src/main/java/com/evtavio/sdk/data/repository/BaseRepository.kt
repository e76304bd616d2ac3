/*
 * Common base giving repositories the SafeCall helpers.
 */
package com.evtavio.sdk.data.repository

import com.evtavio.sdk.data.network.apis.SafeCall

internal abstract class BaseRepository : SafeCall
