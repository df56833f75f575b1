// Stand-in for the VOD upload SDK: the upload state.
package c5;

public enum b_2 {
    SUCCESS
}
