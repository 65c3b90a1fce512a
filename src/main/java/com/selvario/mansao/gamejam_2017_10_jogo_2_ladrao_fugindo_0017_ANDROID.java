/*
 * A vertical escape game for Processing: the player climbs through rows of walls while a red laser
 * rises from below, collecting jewels for points. setup resets all state and builds the arrow and
 * jewel shapes, and draw runs once per frame. Inside a translated matrix, draw repositions jewels,
 * rebuilds the walls, moves the player by keys or touches (blocked by walls) and advances the
 * laser. After popping the matrix it draws the game-over, win and score overlays in screen space.
 * keyPressed and keyReleased feed setMove, which sets the four direction flags that draw reads.
 */
package com.selvario.mansao;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PShape;

public class gamejam_2017_10_jogo_2_ladrao_fugindo_0017_ANDROID extends PApplet {

//---------------------------------------------------------------------------------------------------------------------- variable
float t;
boolean gameOver;
boolean win;

/**
 * Grows by width/90 per game-over frame, so restart is allowed after about 90 frames, once it
 * exceeds width.
 */
float waitForRestart;

// DRAWING THE WORLD
int bgColor = color(80);
/**
 * World scroll per frame, reset in draw to em/8 (7.5 px when em is 60).
 */
float vScreen;
/**
 * World y shown at the top of the screen, -vScreen*t, because draw translates the world down by
 * t*vScreen.
 */
float screenTop;
float screenBottom;
int score;
/**
 * Rows passed by the player; above 100 the game is won.
 */
int countRoom;

float[] joiaX=new float[5];
float[] joiaY=new float[5];

/**
 * Picked once per setup; reseeding with it plus an index makes wall and jewel randomness repeat
 * identically every frame.
 */
int randomSeed_;
PShape diamante;

/**
 * Number of wall rows; each row is a left and a right wall, so walls holds 200 entries.
 */
int nWalls = 100;
int wallColor = color(100);
wall[] walls;

/**
 * Laser height in world coordinates; the game ends when the player's bottom passes it.
 */
float laserY;

PShape setaEsq;
PShape setaDir;

PImage janelaEsq;
PImage janelaDir;

float pV_;
float pV_Horizontal;
/**
 * Zero, so UP and DOWN keys add nothing; vertical motion comes only from the scroll term in draw.
 */
float pV_Vertical;
float pVLeft;
float pVRight;
float pVUp;
float pVDown;
float pW,pH;
float pX,pY;
/**
 * Player bounding box, refreshed after each move, so wall tests in draw use the box from the
 * previous frame.
 */
float pLeft;
float pRight;
float pTop;
float pBottom;
/**
 * Grid unit; width/18 is integer division, so em is whole pixels, e.g. 60 for a width of 1080.
 */
float em;

PFont font;

public void setup(){
  background(bgColor);
  rectMode(CENTER);
  
  t=0;
  gameOver=false;
  win=false;
  waitForRestart=0;
  score=0;
  countRoom=1;
  
  randomSeed_ = round(random(0,1000));
  
  // Sizes, speeds and positions below all scale with em, so em must be set first.
  em=width/18;
  
  pX=width/2;
  pY=height*4/5;
  pW=1*em;
  pH=pW;
  
  pV_=em/9;
  pV_Horizontal=pV_;
  pV_Vertical=pV_*0;
  
  for(int i=0;i<joiaX.length;i++){
    // Snaps to grid columns 2 to 16 when width/em is 18, e.g. x from 120 to 960 for em 60.
    joiaX[i]=round(random(2,(width/em)-2))*em;
    joiaY[i]=height*7/8+random(-15,15)*em;
  }
  
  // The laser starts at the bottom edge of the first screen.
  laserY=height;
  
  // DRAWING SETA ESQUERDA
  setaEsq=createShape();   
  setaEsq.beginShape();
    setaEsq.fill(255,80);
    setaEsq.noStroke();
    setaEsq.vertex(100,15);
    setaEsq.vertex(48,15);
    setaEsq.vertex(48,0); 
    setaEsq.vertex(0,50);
    setaEsq.vertex(48,98);
    setaEsq.vertex(48,84);
    setaEsq.vertex(100,84);
  setaEsq.endShape(CLOSE);
  // DRAWING SETA DIREITA
  setaDir=createShape();   
  setaDir.beginShape();
    setaDir.fill(255,80);
    setaDir.noStroke();
    setaDir.vertex(0,84);
    setaDir.vertex(51.5f,84);
    setaDir.vertex(51,98); 
    setaDir.vertex(100,50);
    setaDir.vertex(51,0);
    setaDir.vertex(51,15);
    setaDir.vertex(0,15);
  setaDir.endShape(CLOSE);
  // DRAWING DIAMANTE
  diamante=createShape();   
  diamante.beginShape();
    diamante.fill(0,255,255);
    diamante.noStroke();
    diamante.vertex(50,85);
    diamante.vertex(0,25);
    diamante.vertex(21,0); 
    diamante.vertex(78,0);
    diamante.vertex(100,25);
  diamante.endShape(CLOSE);
}

//---------------------------------------------------------------------------------------------------------------------- draw
public void draw(){
  background(bgColor);
  
  vScreen=0.125f*em;
  screenTop=0-vScreen*t;
  screenBottom=height-vScreen*t;
  
  pushMatrix();

  // Everything until popMatrix is drawn in world coordinates, which scroll down as t grows.
  translate(0,t*vScreen);

  //--------------------------------------------------------------------------------------------------  JOIA
  
  if(!win){
    for(int i=0;i<joiaX.length;i++){
      randomSeed(randomSeed_+i);
      shapeMode(CENTER);
      shape(diamante,joiaX[i],joiaY[i]-0.8f*em,em,0.85f*em);
      
      // A jewel more than 3em below the view respawns 0 to 40+i em above the top.
      if(joiaY[i]>(screenBottom)+(3*em)){
        joiaY[i]=screenTop-round(random(0,40)+i)*em;
        joiaX[i]=round(random(2,(width/em)-2))*em;
      }
      // A pickup within 1.5em of the player's centre scores 1000 to 2000 and moves the jewel.
      if(dist(pX,pY,joiaX[i],joiaY[i])<1.5f*em){
        joiaY[i]=screenTop-round(random(-20,20))*em;
        joiaX[i]=round(random(2,(width/em)-2))*em;
        score=score+round(random(1000,2000));
      }
    } 
  }
    
    //--------------------------------------------------------------------------------------------------  WALLS
    walls=new wall[nWalls*2];
    for(int i=0;i<walls.length;i+=2){
      randomSeed(randomSeed_+i); 
      // Row k (i=2k) sits at about -12k em, jittered by up to 3em, with a gap of 2 to 6em around
      // wX.
      float wY=(-(i*6*em)+round(random(-3,3))*em);
      float wX=round(random(2,(width/em)-2))*em; 
      walls[i]=new wall(0,wY,wX-round(random(1,3))*em,em*round(random(2,6))); // LEFT WALL
      walls[i+1]=new wall(wX+round(random(1,3))*em,wY,width,em*round(random(2,6)));  // RIGHT WALL
      
      // Rows above have smaller y, so the last match is the highest row still below the player;
      // countRoom is that row's index plus 2.
      if(pY < walls[i].y){
        countRoom=i/2+2;
      }
    }
    // Reseeding from t makes later random calls, such as the laser jitter, vary per frame without
    // disturbing the wall seeds.
    randomSeed(round(t));
    
    // RUN DRAWING WALLS
    for(int i=0;i<walls.length;i++){
      walls[i].display();
    }
    
    //--------------------------------------------------------------------------------------------------  SUITE NINJA
    noStroke();
    fill(0);
    // Cabeça
    rect(pX,pY-pH*.8f-pH*0.8f-sin(t/3.0f)*pH*0.025f,pW/2,pW/2);
    // Pernas
    fill(16);
    rect(pX-pW*1.5f/7,pY+pH*0.8f-pH*.8f-sin(t/2.5f)*pH*0.2f,pW*2/6,pH*.8f);
    rect(pX+pW*1.5f/7,pY+pH*0.8f-pH*.8f-cos(t/2.5f)*pH*0.2f,pW*2/6,pH*.8f);
    // Corpo  
    fill(8);
    rect(pX,pY-pH*0.8f-sin(t/3.0f)*pH*0.075f,pW,pH*1.4f);

    if(isLeft){
      pVLeft=pV_Horizontal;
    }else{
      pVLeft=0;
    }
    if(isRight){
      pVRight=pV_Horizontal;
    }else{
      pVRight=0;
    }
    if(isUp){
      pVUp=pV_Vertical;
    }else{
      pVUp=0;
    }
    if(isDown){
      pVDown=pV_Vertical;
    }else{
      pVDown=0;
    } 
    
    // Each touch overwrites both horizontal speeds, so when touches exist the last one decides and
    // key input is ignored; only the lower third of the screen counts.
    for(int i=0;i<touches.length;i++){
      if(touches[i].x>width/2 && touches[i].y>height*2/3){
        pVRight=pV_;
      }else{
        pVRight=0;
      }
      if(touches[i].x<width/2 && touches[i].y>height*2/3){
        pVLeft=pV_;
      }else{
        pVLeft=0;
      }
    }
    // Upward speed is the scroll plus an offset from -0.02em at the top to 0.05em at the bottom,
    // e.g. 6.3 to 10.5 px for em 60, pulling the player toward the view.
    pVUp=pVUp+vScreen+map(pY,screenTop,screenBottom,-0.02f*em,0.05f*em);
    if(win){
      pVUp=pVUp+1;
    }
    
    for(int i=0;i<walls.length;i++){
      // A direction is zeroed when a wall edge lies inside the player box on that axis and the
      // boxes overlap on the other axis.
      if(walls[i].left<pRight && walls[i].left>pLeft && pTop<walls[i].bottom && pBottom>walls[i].top){
        pVRight=0;
      }
      if(walls[i].right>pLeft && walls[i].right<pRight && pTop<walls[i].bottom && pBottom>walls[i].top){
        pVLeft=0;
      }
      if(walls[i].bottom>pTop && walls[i].bottom<pBottom && pRight>walls[i].left && pLeft<walls[i].right){
        pVUp=0;
      }
      if(walls[i].top<pBottom && walls[i].top>pTop && pRight>walls[i].left && pLeft<walls[i].right){
        pVDown=0;
      }
    }
    
    if(!gameOver){
      pX=pX-pVLeft+pVRight;
      pY=pY-pVUp+pVDown;
    }    
    
    pLeft=pX-pW/2;
    pRight=pX+pW/2;
    pBottom=pY+pH/2;
    pTop=pY-pH/2;
    
    // Clamps the player 0.8em from each side, inside the side bars.
    if(pRight>width-em*4/5){
      pX=width-pW/2-em*4/5;
    }
    if(pLeft<0+em*4/5){
      pX=0+pW/2+em*4/5;
    }
    
    //--------------------------------------------------------------------------------------------------  LASER
    if(!gameOver && !win){
      stroke(255,0,0);
      // The laser climbs with the scroll plus a slow sine wobble of 0.1em.
      laserY=laserY-vScreen+sin(t/45)*0.1f*em;
      
      // The laser rises faster when low on screen and sinks back when high, which keeps it
      // visible.
      laserY=laserY-map(laserY,screenTop,screenBottom,-0.015f*em,0.01f*em);
      
      strokeWeight(3);
      // The jitter is visual only; collision uses laserY.
      line(0,laserY+random(-0.3f,0.3f)*em,width,laserY+random(-0.3f,0.3f)*em);
      strokeWeight(1);
      for(int i=0;i<1;i++){
        line(0,random(laserY-1*em,laserY+1*em),width,random(laserY-1*em,laserY+1*em));
      }
    }
    //--------------------------------------------------------------------------------------------------
    
    fill(wallColor);
    
    if(win){
      fill(0,128,0);
    }
    
    noStroke();
    rectMode(CORNER);
    rect(0,screenTop,em,height);
    rect(width-1*em,screenTop,em,height);
  
    // Vertical Walls  Left and Right
    rect(0,screenTop,em,height);
    rect(width-1*em,screenTop,em,height);
    rectMode(CENTER);
    
    if(!gameOver){
      // t stops on death, freezing the scroll, laser and animation.
      t++;
    }
    
  popMatrix();
  //--------------------------------------------------------------------------------------------------dead
  if(pBottom>laserY){
    gameOver=true;
    println(gameOver);
  }
    
  if(gameOver){
    noStroke();
    fill(0,128);
    rect(width/2,height/2,width,height);
    
    // The red flash alpha cycles from 0 to 99 through the modulo.
    fill(255,0,0,waitForRestart/2%100);
    rect(width/2,height/2,width,height);
    
    fill(255);
    textAlign(CENTER,CENTER);
    textSize(em*2.5f);
    textLeading(em*2.5f);
    text("O LADRÃO\nNA MANSÃO",width/2,height/3);
    
    textSize(em*2.5f/2);
    text("VOCÊ FOI PEGO!",width/2,height/3+5*em);
    
    fill(255,128);
    textSize(em/2);
    textAlign(CENTER,CENTER);
    text("TENTE DE NOVO!\nDESENVOLVIDO POR ANA PEREIRA\nDURANTE A 5ª GAME JAM SANTA MARIA\n2017\n\nJOGOS.EXAMPLE/MANSAO",width/2,height*4/5);
    
    waitForRestart=waitForRestart+(width/90);
    rectMode(CORNER);
    if(waitForRestart<width){
      fill(255,128);
      rect(0,0,waitForRestart,0.5f*em);
    }else{
      fill(255,255);
      rect(0,0,width,0.5f*em);
    }
  }
  
  // The restart needs a press after the bar is full; setup resets everything and picks a new seed.
  if(gameOver && mousePressed && waitForRestart>width){
    setup();
  }
  //--------------------------------------------------------------------------win
  if(countRoom>100){
    noStroke();
    fill(255);
    textAlign(CENTER,CENTER);
    textSize(em*2.5f);
    textLeading(em*2.5f);
    text("O LADRÃO\nNA MANSÃO",width/2,height/3);
    
    textSize(em*2.5f/2);
    text("PARABÉNS!\nVOCÊ CONSEGUIU FUGIR!",width/2,height/3+5*em);
    
    fill(255,128);
    textSize(em/2);
    textAlign(CENTER,CENTER);
    text("OBRIGADO POR JOGAR!\nDESENVOLVIDO POR ANA PEREIRA\nDURANTE A 5ª GAME JAM SANTA MARIA\n2017\n\nJOGOS.EXAMPLE/MANSAO",width/2,height*4/5);
    
    win=true;
  }
  // HUD
  //--------------------------------------------------------------------------------------------------
  fill(255);
  noStroke();
  shapeMode(CENTER);
  shape(setaEsq,0+2*em,height-2*em,2.5f*em,2.5f*em);
  shape(setaDir,width-2*em,height-2*em,2.5f*em,2.5f*em);
  
  // PLACAR
  fill(255);
  textAlign(LEFT,TOP);
  textSize(em);
  if(countRoom>100){
    text("Sala "+100+"     M$ "+score,1.5f*em,1*em);
  }else{
    text("Sala "+countRoom+"     M$ "+score,1.5f*em,1*em);
  }
 
  // The intro text shows from frame 11 to frame 479.
  if(t>10 && t<480 && !gameOver){
    fill(255,255);
    textSize(em/2);
    textAlign(CENTER,CENTER);
    text("VOCÊ INVADIU UMA MANSÃO COM 100 SALAS.\nROUBE TODAS AS JÓIAS QUE CONSEGUIR.\nNÃO DEIXE O SISTEMA DE SEGURANÇA TE DETECTAR.",width/2,height*5/6);
  } 
  
}

//---------------------------------------------------------------------------------------------------------------------- keyPressed
public void keyPressed(){
  setMove(keyCode, true);
}

public void keyReleased(){
  setMove(keyCode, false);
}

/**
 * Sets the matching flag and returns its new value; other keys change nothing and return b.
 */
public boolean setMove(int k, boolean b) {
  switch (k) {

  case UP:
    return isUp = b;

  case RIGHT:
    return isRight = b;

  case DOWN:
    return isDown = b;

  case LEFT:
    return isLeft = b;
  }

  return b;
}


//---------------------------------------------------------------------------------------------------------------------- WALL
boolean isLeft, isRight, isUp, isDown; // Move

/**
 * An axis-aligned rectangle with its corner at x,y and edges cached for the collision tests in
 * draw.
 */
class wall{  
    float x;
    float y;
    float w;
    float h;
    
    float top;
    float bottom;
    float left;
    float right;
    wall(float _x, float _y, float _w, float _h){
      x=_x;
      y=_y;
      w=_w;
      h=_h;
      
      top=y;
      bottom=y+h;
      left=x;
      right=x+w;
    }
    
    /**
     * Draws the wall with a darker band along its bottom 1.75em.
     */
    public void display(){
      fill(wallColor);
      noStroke();
      rectMode(CORNER);
      rect(x,y,w,h);
      
      fill(70);
      rect(x,y+h-em*1.75f,w,em*1.75f);
      rectMode(CENTER);
    }
  }
 
  /**
   * Processing calls settings before setup, so width and height are the full display when em is
   * computed.
   */
  public void settings() {  fullScreen(); }
}
