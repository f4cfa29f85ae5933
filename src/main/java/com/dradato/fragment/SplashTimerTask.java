package com.dradato.fragment;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask
{
	final WelcomeFragment welcome;
  
  SplashTimerTask(WelcomeFragment welcomefragment)
  {
	  super(); 
	  welcome = welcomefragment;
  }
  
  @Override
  public void run()
  {
      if(!welcome.stopped){
          welcome.enterNextScreen();
      }
  }
}
