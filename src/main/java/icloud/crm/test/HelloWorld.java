/*
 * Standalone entry point that only prints a greeting to standard output.
 */
package icloud.crm.test;

public class HelloWorld {
  public static void main(String args[]) {
   System.out.println("Hello, World!");
  }
}
