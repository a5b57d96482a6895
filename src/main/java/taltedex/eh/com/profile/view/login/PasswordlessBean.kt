/*
 * Holds a passwordless code, email and type. isLogin is true only when type is "SignIn".
 */
package taltedex.eh.com.profile.view.login

data class PasswordlessBean(
    var passwordlessCode:String? = null,
    var passwordlessEmail:String? = null,
    var type:String? = null//"SignIn" 用于登录
    ){

    fun isLogin():Boolean{
       return type == "SignIn"
    }
}
