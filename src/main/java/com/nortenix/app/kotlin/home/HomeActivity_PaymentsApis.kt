package com.nortenix.app.kotlin.home

import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.viewmodel.ApiResultUIModel

fun HomeActivity.initMPinDialog(mPinDetails:SendCallAgainData?=null){


}

fun HomeActivity.setupPaymentsApis(){

}

private fun HomeActivity.setupPaymentsApisResult2(result: ApiResultUIModel){
}

private fun HomeActivity.setupPaymentsApisResult5(result: ApiResultUIModel){
}

private fun HomeActivity.setupPaymentsApisResult7(result: ApiResultUIModel){
}
