package home

import app.forms.Permission

/** The header state of a permission request screen: the permission whose icon and label it shows. */
class HomeHeader(val branding: Permission)
