/*
 * Runs once on the Timer's thread and moves to the next screen unless the fragment has already
 * stopped.
 */
package com.dradato.fragment;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask
{
	final WelcomeFragment welcome;
  
  SplashTimerTask(WelcomeFragment fragment)
  {
	  super(); 
	  welcome = fragment;
  }
  
  @Override
  public void run()
  {
      if(!welcome.stopped){
          welcome.enterNextScreen();
      }
  }
}
