// Stand-in for the `Firebase` entry object of firebase-common-ktx (not served by the registry);
// the product extensions (e.g. `Firebase.analytics`) hang off it.
package com.google.firebase.ktx

object Firebase
