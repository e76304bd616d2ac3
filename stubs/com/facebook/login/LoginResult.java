// Stand-in for the Facebook SDK: a successful sign-in (its token is AccessToken.getCurrentAccessToken()).
package com.facebook.login;

public class LoginResult {
}
