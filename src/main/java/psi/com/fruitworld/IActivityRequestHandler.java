/*
 * Declares the calls shared game code makes to the platform to show, hide or load ads.
 */
package psi.com.fruitworld;

public interface IActivityRequestHandler
{
	public void showAds(boolean show);

	public void showOrLoadInterstital();
}
