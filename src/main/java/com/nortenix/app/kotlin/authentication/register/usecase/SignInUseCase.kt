/*
 * Signs a user in with the nortenixId and password from the sign-up params, stores the returned
 * access token on success, and wipes local data when a different user was signed in before. Unlike
 * the other register use cases, no client token is fetched first. The previously stored nortenixId
 * is read before it is overwritten, which is what lets a change of user be detected.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import android.os.Build
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.UserInfoApiRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class SignInUseCase(private val registerRepository: RegisterRepository, private val userInfoApiRepository: UserInfoApiRepository) : BaseUseCase() {

    operator fun invoke(userSignUpParams: UserSignUpParams): Result<AccessToken> {
        val userLoginParams = UserLoginParams()
        userLoginParams.username = userSignUpParams.nortenixId
        userLoginParams.password = userSignUpParams.password
        userLoginParams.deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
        // Root acknowledgement and the stored device token are sent along with the credentials.
        userLoginParams.rootAcknowledged = CommonSharedPrefUtils.getRootAcknowledged()
        userLoginParams.deviceToken = SharedPreferenceUtils.firebaseInstanceIDToken
        val data = registerRepository.signIn(userLoginParams = userLoginParams)
        return if(data.success && data.data != null){
            // Wallet-enable data is cleared on every successful sign-in, whether or not the user
            // changed.
            SharedPreferenceUtils.clearWalletEnableData()
            CommonSharedPrefUtils.saveUserAccessToken(data.data!!)
            val mOldLogin = SharedPreferenceUtils.nortenixIDAfterLogin
            // Local data is wiped only when a previous login exists and differs; a first login,
            // where the stored id is null, or the same user keeps prefs, chat data and storage.
            if (mOldLogin != null && mOldLogin != userLoginParams.username) {
                SharedPreferenceUtils.clearDataForNewUser()
                ChatHelper.clearAllChatData()
                NorteNixStorageManager.shared().clearLocalData()
            }
            // Saved last so the next sign-in compares against this user. nortenixId must be
            // non-null on success, or this throws.
            SharedPreferenceUtils.saveNortenixIDAfterLogin(userLoginParams.username!!)
            Result(true,data.data)
        } else {
            data.failure()
        }
    }
}
