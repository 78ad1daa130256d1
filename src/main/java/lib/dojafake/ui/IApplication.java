/*
 * Declares an application type whose lookups return null and whose terminate and launch calls do
 * nothing.
 */
package lib.dojafake.ui;

public class IApplication
{
	public static final String LAUNCH_BROWSER = null;
	
	public static IApplication getCurrentApp() { return null; }
	
	public void terminate() {}
	public String getSourceURL() { return null; }
	public void launch(String level, String[] args) {}
}
