/*
 * Signs a user in with email and password through Firebase Auth, then fetches the user's type,
 * saves the device's instance-id token under the user's database record and stores the type in
 * default shared preferences. Each step starts only after the previous one succeeds. Every failure
 * hides progress and reports through loginIncorrecto. context must be called before login, because
 * the final step reads mContext. Rx subscriptions are kept in cb and cleared by onDestroy.
 */
package com.tormelio.asistenciaulima.presentation.presenters

import android.content.Context
import android.preference.PreferenceManager

import com.tormelio.asistenciaulima.domain.usecases.GetUserUseCase
import com.tormelio.asistenciaulima.presentation.BasePresenter
import com.tormelio.asistenciaulima.presentation.BaseView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.kelvinapps.rxfirebase.RxFirebaseAuth

import javax.inject.Inject

import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class LoginPresenter @Inject constructor(var view: LoginPresenter.View,
                                         private val useCase: GetUserUseCase): BasePresenter {

	private  lateinit var mContext: Context


	private val cb = CompositeSubscription()
	interface View: BaseView{
		fun loginIncorrecto(msg: String)
		fun loginCorrecto()
	}

	fun context(context: Context){
		mContext = context
	}

	fun login(email: String, pswd:String){
		view.showProgress()

		// Blank fields stop here before any network call; verificarCampos has already shown the
		// message, so only progress is hidden.
		if(verificarCampos(email,pswd)){

			cb.add(RxFirebaseAuth.signInWithEmailAndPassword(FirebaseAuth.getInstance(), email, pswd)
					.subscribeOn(Schedulers.io())
					.subscribe({
						val user = it.user
						// The signed-in user's uid selects the type; the emitted value is the type
						// string that is saved later.
						cb.add(useCase.getUserType(user.uid)
								.subscribeOn(Schedulers.io())
								.subscribe({
									FirebaseInstanceId.getInstance().getInstanceId()
											.addOnSuccessListener( OnSuccessListener<InstanceIdResult>{ instanceIdResult ->
												val newToken = instanceIdResult.token
												// The token is written to
												// "/user/<uid>/notificationKey"; completion does not
												// wait for this write.
												FirebaseDatabase.getInstance().reference.child("/user/"+user.uid+"/notificationKey").setValue(newToken)
												val shared = PreferenceManager.getDefaultSharedPreferences(mContext)
												val editor = shared.edit()
												// Here it is still the user type from getUserType,
												// because the inner lambda names its own parameter
												// instanceIdResult.
												editor.putString("userType", it).apply()
												view.hideProgress()
												view.loginCorrecto()
											})
											// Without the token, sign-in is not complete.
											.addOnFailureListener {
												view.hideProgress()
												view.loginIncorrecto("Error")
											}

								},{
									view.hideProgress()
									view.loginIncorrecto("Error")
								}))


					},{
						view.hideProgress()
						// Every sign-in error, including network ones, gets this message.
						view.loginIncorrecto("Usuario o clave Incorrecta")

					}))
		}else{
			view.hideProgress()
		}
	}

	/**
	 * Only the first missing field is reported; a value of only spaces counts as missing, since
	 * isBlank is true for it.
	 */
	fun verificarCampos(email: String, pswd:String): Boolean{
		if(email.isEmpty() || email.isBlank()){
			view.loginIncorrecto("Ingrese un usuario")
			return false
		}

		if(pswd.isEmpty() || pswd.isBlank()){
			view.loginIncorrecto("Ingrese la constrasenia")
			return false
		}

		return true
	}

	override fun onResume() {
	}

	override fun onPause() {
	}

	override fun onDestroy() {
		cb.clear()
	}
}
