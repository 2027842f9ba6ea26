// Compile stand-in for the pre-androidx support Fragment (not on the class path): Ion, AndPermission
// and ARouter name it in overloads, and javac needs the class to resolve those calls. Nothing in
// this app creates one.
package android.support.v4.app;

public class Fragment {
}
