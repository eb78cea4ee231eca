// Stands in for Firebase Authentication's exceptions that the app tells apart (see
// android/exception/DalbetoException.kt); the in-memory FirebaseAuth fails its tasks with them.
package com.google.firebase.auth

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthWeakPasswordException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
