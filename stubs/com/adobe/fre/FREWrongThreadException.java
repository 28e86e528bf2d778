// Stand-in for the Adobe AIR runtime's Java API: thrown for an FREObject made off AIR's thread.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
