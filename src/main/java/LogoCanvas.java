/*
 * Shows a splash animation and then the demo-limit screens. TimeTick runs every 100 ms and
 * advances a state machine in dir that moves the ball, bounces the plate and slides the two title
 * images in, then asks DemoExpire for the run count. Below MAX_DEMORUN it asks the MIDlet to build
 * the game canvas, and paint shows the tries left with a media-loading bar; otherwise demoExpired
 * is set and keyPressed pages through the expiry screens until exit. paint draws into an offscreen
 * image that is then copied to the screen.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LogoCanvas extends FullCanvas {
    Timer timer;
    private Image plate;
    private Image ball;
    private Image shadow;
    private Image india,games;
    int width, height;
    boolean loaded = false;

    Image offscreen;
    public static boolean logoAniDone = false;

    randomLines parent;
    DemoExpire demoEx;

    //logo canvas data
    int indiax = -99, gamesx = -99;
    int plateX = 34, plateY = 84;
    int ballX = 0, ballY = 102;
    int shadowX = 90, shadowY = 97;
    /**
     * Phases 1 to 4 move the ball, 5 to 9 bounce the plate, and 10 slides the title images in.
     */
    int dir = 1;
    boolean animEnd = false;
    boolean demoExpired = false;
    int speed = 25;
    /**
     * Counts plate-bounce steps; the shadow is drawn only once this is above zero.
     */
    int cnt = 0;
    int bkx = 0, bky = 15;
    boolean flag = false;
    int counter = 0;
    static final int MAX_DEMORUN = 50;
    int demo = 0;
    /**
     * Expiry screen index: 0 is the text screen, 1 to 3 show images, and reaching 4 exits.
     */
    int page = 0;
    Image visite, exit1, exit2;
    LogoCanvas(randomLines parent) {
        width = getWidth();
        height = getHeight();
        this.parent = parent;
        timer = new Timer();
        demoEx = new DemoExpire(parent);
        // The tick starts at once but does nothing until loaded is set at the end of this
        // constructor.
        timer.schedule(new TimeTick(this), 0, 100);

        offscreen = Image.createImage(width,height);
        try {
            india = Image.createImage("/india.png");
            games = Image.createImage("/games.png");
            plate = Image.createImage("/plate.png");
            ball = Image.createImage("/ball.png");
            shadow = Image.createImage("/shadow.png");
            visite = Image.createImage("/bvisite.png");
            exit1 = Image.createImage("/exit1.png");
            exit2 = Image.createImage("/exit2.png");
        } catch (Exception e) {
            System.out.println("" + e);
        }
        // Starts india fully off the left edge and games just past the right edge, so both can
        // slide toward the centre.
        indiax = -1 * india.getWidth() + 4 - 9;
        gamesx = width - 1 + 10 ;
        demo = 0;
        loaded = true;
        page = 0;
    }

    protected void paint(Graphics g) {
        // Drawing goes to offscreen first and is copied to the real Graphics at the end, so each
        // frame appears whole.
        Graphics og = g; // backup screen graphics
        if(offscreen!=null) {
            g = offscreen.getGraphics();
        }
        if (loaded) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, width, height);
            g.setClip(0,0,width,height);

            g.drawImage(india, indiax, 125, Graphics.TOP | Graphics.LEFT);
            g.drawImage(games, gamesx, 125, Graphics.TOP | Graphics.LEFT);
            g.drawImage(plate, plateX, plateY,
                        Graphics.TOP | Graphics.LEFT);
            if(cnt >0) {
                g.drawImage(shadow, shadowX, shadowY,
                            Graphics.TOP | Graphics.LEFT);
            }
            g.drawImage(ball, ballX, ballY, Graphics.TOP | Graphics.LEFT);
        }

        if (animEnd == true) {
            g.setColor(255, 0, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            if (demo < 50) {
                g.drawString("Demo Version", 60, 150, Graphics.TOP | Graphics.LEFT);
                 g.setColor(255, 255, 255);
                 g.drawString(""+(50 - demo)+" tries left",60,165,Graphics.TOP|Graphics.LEFT);

                g.setColor(255,255,255);
                g.fillRect(28,180,120,10);
                g.setColor(255,0,0);
                // The integer division happens first, so with 7 media items each loaded item adds
                // 17 pixels and a full bar is 119 wide.
                g.fillRect(28,180,(120/randomLinesCanvas.totalMedia)*randomLinesCanvas.loadedMedia,10);
                g.setColor(252,255,0);
                g.drawRect(28,180,120,10);
            }
            else if(demoExpired) {
              if(page==0){
                 g.drawString("Demo Version Expired ", 40, 150, Graphics.TOP | Graphics.LEFT);
                 g.setColor(255, 255, 255);
                 g.drawString("Press joystick ", 65, 190, Graphics.TOP | Graphics.LEFT);
              } else if(page==1){
                  g.drawImage(visite,25,25,Graphics.TOP|Graphics.LEFT);
              } else if(page==2){
                  g.drawImage(exit1,0,0,Graphics.TOP|Graphics.LEFT);
              } else if(page==3){
                  g.drawImage(exit2,0,0,Graphics.TOP|Graphics.LEFT);
              }
            }
        }
        if(g!=og) {
            og.drawImage(offscreen,0,0,Graphics.TOP|Graphics.LEFT);
        }
    }

    public void destroy(){
        System.gc();
    }
    protected void keyPressed(int keyCode){
        if(animEnd==true)
            if(keyCode==getKeyCode(Canvas.FIRE)){
                if(demoExpired==true){
                    // Each FIRE press moves on one screen; the press that makes page 4 exits the
                    // MIDlet.
                    if(page<=3) {
                        page++;
                        if(page==4) parent.exitMIDlet();
                    }
                }
            }
    }

    private static class TimeTick extends TimerTask {
        private final LogoCanvas logo;

        public TimeTick(LogoCanvas logo) {
            this.logo = logo;
        }

        public final void run() {
            if(logo.animEnd == false && logo.loaded) {
                if(logo.dir == 1){
                    // With speed 25, (25*5)/10 is 12 by integer division, so from (0,102) the ball
                    // needs 7 ticks to pass y 183 and ends at (84,186).
                    logo.ballX += (logo.speed*5) / 10;
                    logo.ballY += (logo.speed*5) / 10;
                    if(logo.ballY >= 183) {
                        logo.dir = 2;
                    }
                } else if(logo.dir == 2){
                    logo.ballX += (logo.speed*5) / 10;
                    logo.ballY -= (logo.speed*5) / 10;
                    // From x 84, six steps of 12 reach 156 and switch to phase 3.
                    if(logo.ballX >= 150){
                        logo.dir = 3;
                    }
                }else if(logo.dir == 3){
                    logo.ballX -= (logo.speed*5) / 10;
                    // The ball climbs 20 per tick here, so from y 114 five ticks reach 14 before
                    // it falls in phase 4.
                    logo.ballY -= (logo.speed*8) / 10;
                    if(logo.ballY <= 25)logo.dir = 4;
                }else if(logo.dir == 4){
                    logo.ballX -= 1;
                    logo.ballY += (logo.speed*10) / 10;
                    if(logo.ballY >= 91){
                        logo.dir = 5;
                        // Once the fall passes y 91, the ball snaps to its resting spot above the
                        // plate for the bounce.
                        logo.ballY = 70;
                        logo.ballX = 80;
                    }
                }else if(logo.dir ==5){
                    logo.plateY += 8;
                    logo.shadowY =  logo.shadowY + 8;
                    logo.ballY = logo.ballY - 5;
                    logo.dir = 6; logo.cnt ++;
                }else if(logo.dir == 6){
                    logo.plateY -= 8;
                    logo.shadowY = logo.shadowY - 8;
                    logo.ballY -= 7;
                    logo.dir = 7;
                    logo.cnt++;
                }else if(logo.dir == 7){
                    logo.plateY += 5;
                    logo.shadowY = logo.shadowY +5;
                    logo.ballY -= 3;
                    logo.dir = 8;
                    logo.cnt++;
                }else if(logo.dir == 8){
                    logo.plateY += 5;
                    logo.shadowY = logo.shadowY +5;
                    logo.ballY -= 3;
                    logo.dir = 9;
                    logo.cnt++;
                }else if(logo.dir == 9){
                    logo.plateY = 84;
                    logo.shadowY= 97;
                    logo.ballY= 72;
                    logo.dir = 10; logo.cnt++;
                    logo.plateX =34;logo.plateY =84;
                    logo.shadowX =90;logo.shadowY = 97; logo.cnt++;
                }else if(logo.dir == 10) {
                    // Each tick moves games left by 10 and india right by 9 until games reaches x
                    // 85; both are then pinned.
                    if(logo.gamesx > 85) {
                        logo.indiax = logo.indiax + 9;  //baby steps
                        logo.gamesx = logo.gamesx - 10;
                    }else {
                        logo.indiax = 0;
                        logo.gamesx = 85;
                        logo.animEnd = true;
                        logoAniDone = true;

                        // The run count is read only once, when the slide ends, and each such
                        // check raises the stored count by one.
                        logo.demo = logo.demoEx.CheckExpire();
                        if(logo.demo < MAX_DEMORUN) {
                            logo.parent.CreateGameCanvas();
                        }else{
                            logo.demoExpired = true;
                        }
                        logo.repaint();
                    }
                }
                // Once the game canvas exists and all media is loaded, up to five extra repaints
                // are issued before flag is set; this runs only while the animation is unfinished,
                // including the tick that ends it.
                if(logo.parent.canvas!=null &&
                   randomLinesCanvas.totalMedia == randomLinesCanvas.loadedMedia){
                    if(logo.counter >= 5)logo.flag = true;
                    else{
                        logo.repaint();
                        logo.counter++;
                    }
                }
            }
            // Repaints every tick so the loading bar and expiry pages keep refreshing after the
            // animation stops.
            logo.repaint();
        }

    }


}
