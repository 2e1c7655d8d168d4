// Stand-in for Firebase Authentication (not served here): signs in against "accounts"
// ([{"email", "password", "uid"}]) in the file named by the system property firebase.data (see FirebaseStandIn).
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseStandIn

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser)

class FirebaseAuth private constructor() {
    @Volatile var currentUser: FirebaseUser? = null
        private set

    val uid: String? get() = currentUser?.uid

    /**
     * Here the task is already complete on return, and a mismatch fails with a plain Exception.
     * Firebase completes the task later and fails with a FirebaseAuthException.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val accounts = FirebaseStandIn.data().optJSONArray("accounts")
        for (i in 0 until (accounts?.length() ?: 0)) {
            val account = accounts!!.getJSONObject(i)
            if (account.optString("email").equals(email.trim(), ignoreCase = true) && account.optString("password") == password) {
                val user = FirebaseUser(account.getString("uid"))
                currentUser = user
                return Tasks.forResult(AuthResult(user))
            }
        }
        return Tasks.forException(Exception("The email address or the password is wrong."))
    }

    fun signOut() { currentUser = null }

    companion object {
        private val instance = FirebaseStandIn.PerData { FirebaseAuth() }
        @JvmStatic fun getInstance(): FirebaseAuth = instance.get()
    }
}
