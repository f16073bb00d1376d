/*
 * Shows the loss screen with a banner ad and a background track. carregarSoundPool loads the track
 * and schedules a check every second that starts it once it is ready. tocar toggles it through the
 * shared play flag and stream ID. Back stops it and returns to Jogos, and onDestroy releases the
 * pool.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Perder extends AppCompatActivity {

    private static final int MAX_STREAMS=5;
    private static final int streamType= AudioManager.STREAM_MUSIC;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private float volume;
    private int perder;
    private int myStreamId;
    /**
     * Set by the load listener once the single track has loaded; both the timed start and tocar
     * wait for it.
     */
    private boolean loaded = false;
    /**
     * True while the track counts as playing; tocar uses it to choose between starting and
     * stopping.
     */
    private boolean play =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perder);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Ligar Tela
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Audio
        carregarSoundPool();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void tocar(View view) {
        // Playback starts only when the track is loaded and not already playing. Every other case,
        // including a tap before loading, stops the last stream ID.
        if(loaded && !play){
            // Loop 0 plays the track once, so play stays true after it ends and the next tap only
            // stops.
            myStreamId=soundPool.play(perder,volume,volume,1,0,1.0f);
            play=true;

        }else {
            soundPool. stop(myStreamId);
            play=false;
        }

    }

    @Override
    public void onBackPressed() {
        //Parar musica
        soundPool. stop(myStreamId);
        Intent intent = new Intent(this, Jogos.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }
    public void carregarSoundPool() {
        audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // The cast precedes the division, so volume 5 of a maximum of 15 gives 0.333 rather than
        // an integer 0.
        volume = (float)audioManager.getStreamVolume(streamType)/audioManager.getStreamMaxVolume(streamType);
        this.setVolumeControlStream(streamType);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes= new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        }else{
            this.soundPool= new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                loaded=true;
            }
        });
        perder = soundPool.load(this, R.raw.fundoaudio,1);
        // Start playback once the sound is loaded, retrying every second while the screen is open
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, the chain of checks ends and nothing starts
                // playing after the screen is left.
                if (isFinishing()) {
                    return;
                }
                if (loaded){
                    play=true;
                    myStreamId=soundPool.play(perder,volume,volume,1,0,1.0f);
                } else {
                    new Handler().postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Frees the pool and its loaded sample, which also stops any stream still playing.
        soundPool.release();
        super.onDestroy();
    }
}
