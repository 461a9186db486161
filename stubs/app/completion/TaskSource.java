/*
 * Stand-in for Play services' TaskCompletionSource under the name the merged classes use
 * (tasks.CompletionSource).
 */
package app.completion;

public class TaskSource extends tasks.CompletionSource {
}
