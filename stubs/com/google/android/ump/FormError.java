// Stand-in for Google's User Messaging Platform: a form error (the stand-in never reports one).
package com.google.android.ump;

public class FormError {
}
