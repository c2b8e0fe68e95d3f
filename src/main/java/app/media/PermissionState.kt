/*
 * Pairs a permission with its granted flag and rationale-display flag.
 */
package app.media

import app.forms.Permission

class PermissionState(
    val permission: Permission,
    val isGranted: Boolean,
    val shouldShowRationale: Boolean,
)
